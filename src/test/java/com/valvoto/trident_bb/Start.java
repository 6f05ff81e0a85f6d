/*
 * Starts the stub service, then shows the customer's Drawer and the admin's Drawer_Admin, each
 * after signing in as that role. The stub is stopped in a finally block even if a step throws. For
 * each activity, show waits for the navigation menu, then prints the activity, its current
 * fragment, the visible menu titles and every shown text. It then saves one screenshot with the
 * drawer closed and one with it open.
 */
package com.valvoto.trident_bb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.valvoto.trident_bb.DrawerStuff.Drawer_Admin;
import com.valvoto.trident_bb.Navigation_Drawer.Drawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.StubBackend;

/**
 * The start command (mvn -q test -Dtest=Start): the host's part for both starts of the app, the
 * customer's Drawer and the admin's Drawer_Admin, against the stub web service. Prints what each
 * screen shows and writes screenshots to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp")
public class Start {

    @Test
    public void start() throws Exception {
        StubBackend backend = Host.startBackend();
        try {
            Host.signIn(backend, "customer");
            // setup() takes the activity through create, start and resume; visible() attaches its
            // window so views are laid out and can be drawn.
            show(Robolectric.buildActivity(Drawer.class).setup().visible().get(), "customer");
            Host.signIn(backend, "admin");
            show(Robolectric.buildActivity(Drawer_Admin.class).setup().visible().get(), "admin");
        } finally {
            backend.stop();
        }
    }

    private void show(AppCompatActivity activity, String name) throws Exception {
        NavigationView navigationView = activity.findViewById(R.id.navigationView);
        // Menu item 1 appearing is taken as the drawer being filled; the await's result is
        // ignored, so a timeout does not stop the run.
        Host.await(() -> navigationView.getMenu().findItem(1) != null);
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + ", screen "
                + activity.getSupportFragmentManager().findFragmentById(R.id.frameLay_Fragment).getClass().getSimpleName());
        StringBuilder drawer = new StringBuilder();
        Menu menu = navigationView.getMenu();
        // Hidden menu items are left out, so the line lists only what is visible in the drawer.
        for (int i = 0; i < menu.size(); i++)
            if (menu.getItem(i).isVisible())
                drawer.append(" [").append(menu.getItem(i).getTitle()).append("]");
        System.out.println("drawer:" + drawer);
        print(activity.getWindow().getDecorView());
        screenshot(activity, name);
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        Host.await(() -> true);
        screenshot(activity, name + "-drawer");
    }

    /**
     * Walks the shown view tree depth first and prints each TextView with text, including
     * subclasses such as buttons; a hidden view skips its whole subtree. The navigation view is
     * not descended into, since its menu is printed on its own line.
     */
    private void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup && !(view instanceof NavigationView))
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }

    private void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Draws the decor view at its laid-out size; this gives real pixels because the class runs
        // in native graphics mode. A zero width or height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/start/" + name + ".png");
        // Creates target/start on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }
}
