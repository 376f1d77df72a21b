/*
 * Orders SideBarBean entries for the indexed list; compare is final and delegates to
 * comparePinyin, which subclasses can override.
 */
package cn.rallera.cplibrary.widget.sidebar;

import java.util.Comparator;

/**
 * 按 pys 排序，同一索引下分组头排在条目前面。
 */
public class PinyinComparator<T extends SideBarBean> implements Comparator<T> {

    @Override
    public final int compare(T o1, T o2) {
        return comparePinyin(o1, o2);
    }

    public int comparePinyin(T o1, T o2) {
        int c = o1.pys.compareTo(o2.pys);
        if (c != 0) return c;
        // TYPE_HEADER_SECTION has the larger ordinal, so a header compared to an item with the
        // same pys gives 0 - 1 = -1 and sorts first.
        return o2.type.ordinal() - o1.type.ordinal();
    }
}
