/*
 * Holds one row of the browser list: an id, a description that is both displayed and filtered on,
 * a select type, and a Selected flag that the adapter reads and resets while binding.
 */
package com.zalnodor.browser;

public class BrowserItem {
    public String Unkid;
    public String Description;
    public String SelectType;
    /**
     * Defaults to 0, which the three-argument constructor keeps. The four-argument constructor can
     * pass 1 so that the row is drawn checked and becomes the selection on its first bind.
     */
    public int Selected = 0;

    public BrowserItem() {
    }

    public BrowserItem(String unkid, String description, String selectType) {
        this.Unkid = unkid;
        this.Description = description;
        this.SelectType = selectType;
    }

    public BrowserItem(String unkid, String description, String selectType, int selected) {
        this.Unkid = unkid;
        this.Description = description;
        this.SelectType = selectType;
        this.Selected = selected;
    }

    public String getUnkid() {
        return Unkid;
    }

    public void setUnkid(String unkid) {
        this.Unkid = unkid;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public String getSelectType() {
        return SelectType;
    }

    public void setSelectType(String selectType) {
        this.SelectType = selectType;
    }

    public int getSelected() {
        return Selected;
    }

    public void setSelected(int selected) { this.Selected = selected; }
}
