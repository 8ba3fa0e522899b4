// Stand-in for the support library's DialogFragment: a fragment shown as a dialog. show() attaches
// it and creates and shows the dialog in a task posted to the main thread, so lines the caller runs
// right after show() (listeners, setArguments) are in place when onCreateDialog runs.
package android.support.v4.app;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DialogFragment extends Fragment {

    private Dialog dialog;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity());
    }

    /**
     * The tag is dropped here; the library keeps it for findFragmentByTag.
     */
    public void show(final FragmentManager manager, String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                activity = manager.activity;
                added = true;
                dialog = onCreateDialog(null);
                view = onCreateView(activity.getLayoutInflater(), null, null);
                if (view != null) {
                    dialog.setContentView(view);
                }
                dialog.show();
            }
        });
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        added = false;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
