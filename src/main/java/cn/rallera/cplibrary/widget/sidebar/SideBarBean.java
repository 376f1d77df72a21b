/*
 * A list entry that carries a sort key in pys and a type that separates headers from items; pys
 * and type are public fields that PinyinComparator reads directly.
 */
package cn.rallera.cplibrary.widget.sidebar;

/**
 * 带拼音索引的列表条目：普通条目的 pys 是名称的大写全拼（非字母开头为 "#"），分组头的 pys 是索引字母。
 */
public class SideBarBean {
    public String pys;
    public ItemType type;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPys(String pys) {
        this.pys = pys;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    /**
     * 条目类型，ordinal 即列表的 viewType：0 普通条目，1 分组头
     */
    public enum ItemType {
        TYPE_ITEM,
        /**
         * Must stay after TYPE_ITEM, because PinyinComparator relies on the header having the
         * higher ordinal.
         */
        TYPE_HEADER_SECTION
    }
}
