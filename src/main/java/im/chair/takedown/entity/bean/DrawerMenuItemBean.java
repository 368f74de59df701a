package im.chair.takedown.entity.bean;

/**
 * An item of the navigation drawer: its icon, its text and whether it is the current list.
 */
public class DrawerMenuItemBean {

    private int icon;
    private String subject;
    private boolean selected;

    public DrawerMenuItemBean(int icon, String subject, boolean selected) {
        this.icon = icon;
        this.subject = subject;
        this.selected = selected;
    }

    public int getIcon() {
        return icon;
    }

    public String getSubject() {
        return subject;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
