/*
 * Turns a dictionary reply into ListItem entries that keep both the value and the label of each
 * option.
 */
package com.bribeno.electriccarmall.model;

import cn.rallera.cplibrary.util.dialog.ListItem;

import java.util.ArrayList;
import java.util.List;

/** A certificate type from the dictionary: id is its dictValue, name its dictLabel. */
public class CertificateBean extends ListItem {
    private String id;
    private String name;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }

    public CertificateBean(String id, String name) {
        // getName is overridden to return this class's own field, so after setName it reports the
        // new name whatever ListItem keeps.
        super(name);
        this.id = id;
        this.name = name;
    }

    @Override
    public String getName() { return name; }

    public static List<CertificateBean> getList(BaseCertificateBean bean) {
        List<CertificateBean> list = new ArrayList<>();
        // A reply with null data yields an empty list, not null, and entries keep the server's
        // order.
        if (bean.getData() != null) {
            for (BaseCertificateBean.DataBean dict : bean.getData()) {
                list.add(new CertificateBean(dict.getDictValue(), dict.getDictLabel()));
            }
        }
        return list;
    }
}
