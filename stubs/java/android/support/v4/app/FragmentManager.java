// Stand-in for the support library's FragmentManager: keeps the fragment shown in each container of
// its activity and a back stack of committed transactions. Transactions run at once when committed;
// popBackStack() undoes the last one that was added to the back stack.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final FragmentActivity activity;
    private final SparseArray<Fragment> containers = new SparseArray<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /**
     * Runs at once; in the support library popBackStack and commit are both asynchronous.
     */
    public void popBackStack() {
        if (backStack.isEmpty()) {
            return;
        }
        FragmentTransaction t = backStack.remove(backStack.size() - 1);
        for (int i = t.containerIds.size() - 1; i >= 0; i--) {
            replace(t.containerIds.get(i), t.previous.get(i), false);
        }
        activity.invalidateOptionsMenu();
    }

    void commit(FragmentTransaction t) {
        for (int i = 0; i < t.containerIds.size(); i++) {
            t.previous.add(replace(t.containerIds.get(i), t.fragments.get(i), t.onBackStack));
        }
        if (t.onBackStack) {
            backStack.add(t);
        }
        activity.invalidateOptionsMenu();
    }

    /**
     * Shows fragment (or nothing, when null) in the container and returns the fragment it replaced.
     * A replaced fragment kept for the back stack keeps its activity; otherwise it is detached.
     */
    private Fragment replace(int containerId, Fragment fragment, boolean keepOld) {
        Fragment old = containers.get(containerId);
        if (old != null) {
            old.added = false;
            old.view = null;
            if (!keepOld) {
                old.activity = null;
            }
        }
        // A missing container id throws NullPointerException here; the support library throws
        // IllegalArgumentException.
        ViewGroup container = (ViewGroup) activity.findViewById(containerId);
        container.removeAllViews();
        containers.put(containerId, fragment);
        if (fragment != null) {
            fragment.activity = activity;
            fragment.added = true;
            fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
            if (fragment.view != null) {
                container.addView(fragment.view);
            }
        }
        return old;
    }

    List<Fragment> shown() {
        List<Fragment> list = new ArrayList<>();
        for (int i = 0; i < containers.size(); i++) {
            if (containers.valueAt(i) != null) {
                list.add(containers.valueAt(i));
            }
        }
        return list;
    }
}
