/*
 * Returns to the main activity. CLEAR_TOP finishes the activities above an existing main instance,
 * and SINGLE_TOP delivers the intent to that instance instead of creating a new one.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import org.peldevik.client2791147.main;

/**
 * 动作菜单中“主页”的OnClick事件处理
 */
final class MenuHomeClickListener implements View.OnClickListener{
	private MenuAdapter adapter;
	
	MenuHomeClickListener(MenuAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public final void onClick(View v) {
		Intent inta=new Intent(adapter.context,main.class);
		inta.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		inta.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		adapter.context.startActivity(inta);
	}
}
