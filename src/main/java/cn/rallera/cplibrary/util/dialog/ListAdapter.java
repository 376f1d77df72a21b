/*
 * Base RecyclerView adapter for list dialogs: subclasses supply only the row layout id, which must
 * contain views with ids tv_name and line. RecyclerView's create and bind callbacks forward to
 * createItemViewHolder and bindItemView, and binding reads text size, color, row height and title
 * visibility from the owning ListDialog, so those must be set before rows are bound. Clicks on a
 * row's text go to the ItemClickListener that ListDialog.show registers.
 */
package cn.rallera.cplibrary.util.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.rallera.cplibrary.R;
import cn.rallera.cplibrary.util.DensityUtil;

import java.util.List;

/**
 * <p>描述：DialogAdapter基类，该类是规范类。</p>
 */

public abstract class ListAdapter<T extends ListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected ListDialog listDialog;
    protected Context context;
    protected List<T> items;

    protected ListAdapter(Context context, List<T> items, ListDialog listDialog) {
        this.context = context;
        this.items = items;
        this.listDialog = listDialog;
    }

    public ListItemViewHolder createItemViewHolder(final ViewGroup parent, int viewType) {
        // Inflated without a parent, so the layout root's own layout params are not applied; the
        // row height is instead set on the name text in bindItemView.
        View itemView = LayoutInflater.from(context).inflate(getItemLayoutId(), null, false);
        return new ListItemViewHolder(itemView);
    }

    public void bindItemView(final ListItemViewHolder holder, final int position) {
        // With no title shown, row 0's divider is made INVISIBLE (it still takes space). Every
        // other row, and row 0 under a title, keeps it visible; both branches are needed because
        // holders are recycled.
        if (position == 0 && !listDialog.isShowTitle())
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);

        holder.nameText.setText(items.get(position).getName());
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; position is the value captured when this row was bound.
                if (itemClickListener != null)
                    itemClickListener.onItemClick(ListAdapter.this, holder.rootView, position);
            }
        });
        holder.nameText.setTextSize(listDialog.getItemTextSize());
        holder.nameText.setTextColor(listDialog.getItemTextColor());
        int height = listDialog.getItemHeight();
        //wrap_content，match_parent 保持原值，其余按 dp 换算
        if (height != -2 && height != -1) {
            height = DensityUtil.dp2px(context, height);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        holder.nameText.setLayoutParams(params);

    }

    /**
     * 获取布局的id
     *
     * @return id
     */
    protected abstract int getItemLayoutId();

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View lineView;
        public View rootView;

        public ListItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.line);
            rootView = itemView;
        }
    }

    /**
     * Item点击的监听
     */
    public interface ItemClickListener {
        void onItemClick(ListAdapter adapter, View view, int position);
    }

    protected ItemClickListener itemClickListener;

    /**
     * 设置Item点击
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemView((ListItemViewHolder) viewHolder, i);
    }
}
