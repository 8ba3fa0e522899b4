// Stand-in for the support library's FragmentTransaction: collects replace operations, an optional
// add to the back stack and applies them to its FragmentManager at once on commit.
package android.support.v4.app;

import java.util.ArrayList;

public class FragmentTransaction {

    private final FragmentManager manager;
    final ArrayList<Integer> containerIds = new ArrayList<>();
    final ArrayList<Fragment> fragments = new ArrayList<>();
    final ArrayList<Fragment> previous = new ArrayList<>();
    boolean onBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, Fragment fragment) {
        containerIds.add(containerId);
        fragments.add(fragment);
        return this;
    }

    /**
     * The name is ignored; the support library stores it with the entry.
     */
    public FragmentTransaction addToBackStack(String name) {
        onBackStack = true;
        return this;
    }

    public void commit() {
        manager.commit(this);
    }
}
