// Stand-in for TurboRecyclerViewHelper (cc.solart.turbo.BaseViewHolder), which the Maven registry does not
// serve. Written from the app's holders: findViewById with a per-holder cache, usable in field initialisers.
package cc.solart.turbo;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }
}
