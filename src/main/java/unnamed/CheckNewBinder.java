/*
 * A Binder type with no members of its own; its constructor takes the service but keeps no
 * reference to it.
 */
package unnamed;

import android.os.Binder;

import org.peldevik.client2791147.CheckNewService;

public final class CheckNewBinder extends Binder {
	public CheckNewBinder(CheckNewService owner){}
}
