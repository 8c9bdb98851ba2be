/*
 * Closes the menu bar and returns to the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.main;

final class BackHomeClickListener implements View.OnClickListener {
    private MenuBarAdapter adapter;

    BackHomeClickListener(MenuBarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.menuBar.toggle();
        Intent intent = new Intent(this.adapter.activity, main.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing main in the task and
        // reuses that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.activity.startActivity(intent);
    }
}
