/*
 * Click handler for the first stat block that navigates to the person's firstStat.link using the
 * binder's activity.
 */
package unnamed;

import android.view.View;

final class LinkClickListener implements android.view.View.OnClickListener {
    private DetailBinder owner;
    private PersonInfo person;

    LinkClickListener(DetailBinder owner, PersonInfo person) {
        this.owner = owner;
        this.person = person;
    }

    public final void onClick(View v) {
        Navigator.navigate(this.owner.activity, this.person.firstStat.link, null);
    }
}
