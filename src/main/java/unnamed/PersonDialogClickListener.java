/*
 * Handles a choice in a dialog of options. Indexes below the action count navigate to that action
 * through Navigator. The index just past them reloads the page on a new thread unless
 * retryDisabled is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import org.peldevik.client2791147.view.PersonDetailPageView;

public final class PersonDialogClickListener  implements DialogInterface.OnClickListener
{
	 private PersonDetailPageView page;
	 private PageResult dialogData;
	 private Context context;
	 private CharSequence[] options;
	 public PersonDialogClickListener(PersonDetailPageView v,PageResult pr,Context mContext,CharSequence[] cs)
	 {
	  page = v;
	  dialogData = pr;
	  context = mContext;
	  options = cs;
	 }
	 public final void onClick(DialogInterface dialog, int item)
	 {
	  if (item < dialogData.actions.size())
	  {
	   Navigator.navigate(context, dialogData.actions.get(item),null);
	  }
	  else if (item == dialogData.actions.size() && !dialogData.retryDisabled)
	  {
	   new Thread(PersonDetailPageView.createLoadTask(page)).start();
	  }
	  else
	  {
	   CharSequence[] cs = options;
	  }
	 }
	}
