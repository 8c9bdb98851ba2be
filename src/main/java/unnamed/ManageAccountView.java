/*
 * Builds the account-management screen: it inflates the option layout, fills the activity's list
 * view with four labels, attaches AccountItemClickListener and sets the title. The label order
 * must match the position switch in AccountItemClickListener, because that listener maps rows 0 to
 * 3 by index alone.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import org.peldevik.client2791147.ManageAccountActivity;
import org.peldevik.client2791147.R;

public final class ManageAccountView extends RelativeLayout {

	final ManageAccountActivity activity;

	public ManageAccountView(ManageAccountActivity manageAccountActivity, Context context) {
		super(context);

		activity = manageAccountActivity;

		inflate(context, R.layout.option, this);

		// The list view is stored on the activity itself, not on this view, so the activity holds
		// the reference after construction.
		activity.listView = (ListView) findViewById(R.id.optionlist);
		activity.listView.setDividerHeight(1);
		activity.listView.setAdapter(new ArrayAdapter<String>(manageAccountActivity, android.R.layout.simple_list_item_1,
				new String[] { manageAccountActivity.getString(R.string.changeusername), manageAccountActivity.getString(R.string.password),
						manageAccountActivity.getString(R.string.changeaccount), manageAccountActivity.getString(R.string.userinfo) }));
		
		activity.listView.setOnItemClickListener(new AccountItemClickListener(this, manageAccountActivity));

		activity.showTitledList(getResources().getString(R.string.accountmanagement), null);
	}

}
