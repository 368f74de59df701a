/*
 * Shows a list of DrawerMenuItemBean entries as rows with an icon and a subject, and tints both
 * with a selected or normal color based on each bean's isSelected flag. getView inflates a row
 * only when it is not given a recycled view. It keeps the row's two child views in a ViewTag
 * stored as the view's tag, so later calls reuse them without looking them up again. The bean list
 * is kept by reference, so counts and rows follow whatever the list holds when the adapter is
 * asked.
 */
package im.chair.takedown.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.chair.takedown.R;
import im.chair.takedown.entity.bean.DrawerMenuItemBean;

import java.util.ArrayList;

public class DrawerMenuAdapter extends BaseAdapter {

    private Context context;
    /**
     * Stored as given, not copied, and read by getCount, getItem and getView on each call.
     */
    private ArrayList<DrawerMenuItemBean> drawerMenuItemBeans;

    public DrawerMenuAdapter(Context context, ArrayList<DrawerMenuItemBean> drawerMenuItemBeans) {
        this.context = context;
        this.drawerMenuItemBeans = drawerMenuItemBeans;
    }

    @Override
    public int getCount() {
        return drawerMenuItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return drawerMenuItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is also the id, so an id points to the same bean only while the list order
        // stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewTag viewTag;
        if (convertView == null) {
            // Inflated with a null parent, so the layout_* attributes on the XML root are not
            // resolved against a parent at this point.
            convertView = LayoutInflater.from(context).inflate(R.layout.include_drawer_menu_item, null);
            viewTag = new ViewTag();
            viewTag.icon = (ImageView) convertView.findViewById(R.id.drawer_menu_item_icon);
            viewTag.subject = (TextView) convertView.findViewById(R.id.drawer_menu_item_subject);
            // The tag lets a recycled row skip the findViewById lookups and take the else branch
            // instead.
            convertView.setTag(viewTag);
        } else {
            viewTag = (ViewTag) convertView.getTag();
        }

        DrawerMenuItemBean drawerMenuItemBean = drawerMenuItemBeans.get(position);
        viewTag.icon.setImageResource(drawerMenuItemBean.getIcon());
        viewTag.subject.setText(drawerMenuItemBean.getSubject());

        // Both the selected and the unselected colors are always set, because a recycled row may
        // still carry the tint of the item it showed before.
        viewTag.icon.setColorFilter(drawerMenuItemBean.isSelected() ? context.getResources().getColor(R.color.drawer_menu_item_icon_selected) : context.getResources().getColor(R.color.drawer_menu_item_icon));
        viewTag.subject.setTextColor(drawerMenuItemBean.isSelected() ? context.getResources().getColor(R.color.drawer_menu_item_subject_selected) : context.getResources().getColor(R.color.drawer_menu_item_subject));

        return convertView;
    }

    /**
     * Caches the two child views of one inflated row, so they are found once per row rather than
     * once per getView call.
     */
    private class ViewTag {
        public ImageView icon;
        public TextView subject;
    }

}
