/*
 * Builds the change-username screen. It inflates the cname layout into itself, connects the
 * confirm button to ChangeUsernameClickListener with the password and new-name fields, and sets
 * the activity's title bar. The activity field is how the listener, its background runnable and
 * the toast runnables reach the activity and its handler.
 */
package unnamed;

import android.content.Context;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.peldevik.client2791147.ChangeUsernameActivity;
import org.peldevik.client2791147.R;

/**
 * 修改用户名页面视图
 * @see RelativeLayout
 * @see ChangeUsernameActivity
 */
public final class ChangeUsernameView extends RelativeLayout
{
	final ChangeUsernameActivity activity;
	
	/**
	 * 初始化
	 * @param activity ChangeUsernameActivity对象
	 * @param context 应用上下文
	 */
	public ChangeUsernameView(ChangeUsernameActivity activity,Context context){
		super(context);
		this.activity=activity;
		// Inflation must come before the findViewById calls, which search this view's children.
		inflate(context, R.layout.cname, this);
		EditText passwordBox=(EditText)findViewById(R.id.cpwd);
		EditText newName=(EditText)findViewById(R.id.newname);
		TextView confirmButton=(TextView)findViewById(R.id.mnameconfirm);
		confirmButton.setOnClickListener(new ChangeUsernameClickListener(this,activity,passwordBox,newName));
		activity.setupTitleBar(getResources().getString(R.string.changeusername), null);
	}

}
