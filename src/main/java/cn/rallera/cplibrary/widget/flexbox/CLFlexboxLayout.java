/*
 * Makes every child added to the flexbox layout clickable and reports the layout, the clicked view
 * and its current index to a single OnItemClickListener. The listener may be set before or after
 * children are added, since it is read at click time.
 */
package cn.rallera.cplibrary.widget.flexbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

/**
 * 标签流式布局：每个加入的子View可点击，点击时回调它当前的位置。
 */
public class CLFlexboxLayout extends FlexboxLayout {
    private OnItemClickListener onItemClickListener;

    public CLFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Replaces any click listener the child had before being added.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //位置在点击时取，移除过标签后仍对得上
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(CLFlexboxLayout.this, v, indexOfChild(v));
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(CLFlexboxLayout flexboxLayout, View view, int position);
    }
}
