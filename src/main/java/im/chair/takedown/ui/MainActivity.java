/*
 * Main screen: a navigation drawer with three entries, each showing its own fragment in the
 * container and setting its own toolbar title. onCreate binds the views, creates the three
 * fragments once, and then wires the toolbar, the drawer toggle, and the drawer list, and shows
 * the normal list first. Picking a drawer entry highlights it, closes the drawer, and after a 350
 * ms delay replaces the fragment and updates the title. The options menu adds an about entry that
 * shows a toast.
 */
package im.chair.takedown.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import im.chair.takedown.R;
import im.chair.takedown.adapter.DrawerMenuAdapter;
import im.chair.takedown.base.BaseActionBarActivity;
import im.chair.takedown.entity.bean.DrawerMenuItemBean;
import im.chair.takedown.fragment.NormalFragment;
import im.chair.takedown.fragment.StarFragment;
import im.chair.takedown.fragment.TrashFragment;
import im.chair.takedown.helper.ToastHelper;

import java.util.ArrayList;

public class MainActivity extends BaseActionBarActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * These positions must match the order in which setUpDrawerMenu adds its items, because the
     * clicked list position is compared with them.
     */
    private static final int DRAWER_MENU_ITEM_NORMAL = 0;
    private static final int DRAWER_MENU_ITEM_STAR = 1;
    private static final int DRAWER_MENU_ITEM_TRASH = 2;

    private Toolbar toolbar;
    private ImageView drawerMenuUserAvatar;
    private TextView drawerMenuUserAccount;
    private ListView drawerMenuListView;
    private DrawerMenuAdapter drawerMenuAdapter;
    private ArrayList<DrawerMenuItemBean> drawerMenuItems;
    private DrawerLayout drawerLayout;
    private FrameLayout frameLayoutContainer;
    private ActionBarDrawerToggle actionBarDrawerToggle;

    /**
     * Each fragment is created once in onCreate and reused every time its drawer entry is picked.
     */
    private NormalFragment normalFragment;
    private StarFragment starFragment;
    private TrashFragment trashFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerMenuListView = (ListView) findViewById(R.id.drawer_menu_list_view);
        drawerMenuUserAvatar = (ImageView) findViewById(R.id.drawer_menu_user_avatar);
        drawerMenuUserAccount = (TextView) findViewById(R.id.drawer_menu_user_account);
        frameLayoutContainer = (FrameLayout) findViewById(R.id.frame_layout_container);

        normalFragment = new NormalFragment();
        trashFragment = new TrashFragment();
        starFragment = new StarFragment();

        // The toolbar must be the support action bar before setUpDefaultFragment runs, since
        // setting the title goes through getSupportActionBar().
        setUpToolbar();
        setUpActionBarDrawer();
        setUpDrawerMenu();
        setUpDrawerMenuAccount();
        setUpDefaultFragment();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_about) {
            ToastHelper.show(this, "Thank you for your choice to use this app, Author Alex.Rowan");
        }
        // Passing every item to the base class keeps the default handling, such as the home
        // button, for items other than about.
        return super.onOptionsItemSelected(item);
    }

    private void setUpToolbar() {
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    private void setUpActionBarDrawer() {
        actionBarDrawerToggle = new ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.drawer_menu_open,
                R.string.drawer_menu_close);
        // Brings the drawer indicator in line with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
        drawerLayout.setDrawerListener(actionBarDrawerToggle);

    }

    @SuppressWarnings("serial")
    private void setUpDrawerMenu() {
        // Built as an anonymous ArrayList subclass with an initializer block, which is why the
        // serial warning is suppressed on this method.
        drawerMenuItems = new ArrayList<DrawerMenuItemBean>() {
            {
                add(new DrawerMenuItemBean(
                        R.drawable.ic_file_black,
                        getString(R.string.drawer_menu_item_normal),
                        false));
                add(new DrawerMenuItemBean(
                        R.drawable.ic_star_black,
                        getString(R.string.drawer_menu_item_star),
                        false));
                add(new DrawerMenuItemBean(
                        R.drawable.ic_trash_black,
                        getString(R.string.drawer_menu_item_trash),
                        false));
            }
        };

        drawerMenuAdapter = new DrawerMenuAdapter(this, drawerMenuItems);
        drawerMenuListView.setAdapter(drawerMenuAdapter);
        drawerMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                setSelectedDrawerMenuItem(position);
                drawerLayout.closeDrawer(Gravity.START);

                // Switch fragments after the drawer has had time to close
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Positions other than the three constants do nothing, so an extra list
                        // item would highlight without switching.
                        switch (position) {
                            case DRAWER_MENU_ITEM_NORMAL:
                                redirectToFragment(normalFragment);
                                break;
                            case DRAWER_MENU_ITEM_STAR:
                                redirectToFragment(starFragment);
                                break;
                            case DRAWER_MENU_ITEM_TRASH:
                                redirectToFragment(trashFragment);
                                break;
                        }
                    }
                }, 350);
            }
        });
        // Marks the first entry as selected to match the fragment shown by setUpDefaultFragment.
        setSelectedDrawerMenuItem(DRAWER_MENU_ITEM_NORMAL);
    }

    private void setUpDrawerMenuAccount() {
    }

    private void setUpDefaultFragment() {
        redirectToFragment(normalFragment);
    }

    /**
     * Chooses the title by the fragment's class; any other fragment falls back to the app name.
     */
    private void setToolbarTitle(Fragment fragment) {
        String title;

        if (fragment instanceof NormalFragment) {
            title = getString(R.string.app_sub_name_normal);
        } else if (fragment instanceof StarFragment) {
            title = getString(R.string.app_sub_name_star);
        } else if (fragment instanceof TrashFragment) {
            title = getString(R.string.app_sub_name_trash);
        } else {
            title = getString(R.string.app_name);
        }

        getSupportActionBar().setTitle(title);
    }

    private void setSelectedDrawerMenuItem(int position) {
        // Leaves exactly one item selected: for position 1, item 1 becomes selected and items 0
        // and 2 are cleared.
        for (int i = 0; i < drawerMenuItems.size(); i++) {
            DrawerMenuItemBean item = drawerMenuItems.get(i);
            if (position == i) {
                item.setSelected(true);
            } else {
                item.setSelected(false);
            }
        }
        // Without this the list would not redraw the new highlight.
        drawerMenuAdapter.notifyDataSetChanged();
    }

    private void redirectToFragment(Fragment fragment) {
        setToolbarTitle(fragment);
        // The title changes at once, while the fragment swap is committed asynchronously. replace
        // removes whatever fragment the container held.
        getFragmentManager().beginTransaction().replace(R.id.frame_layout_container, fragment).commit();
    }

}
