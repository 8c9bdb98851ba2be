/*
 * Receives the map SDK's general events. Both callbacks log the reported state and may show the
 * warnstring6 toast through the application singleton's context.
 */
package unnamed;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

import org.peldevik.client2791147.MyApplication;
import org.peldevik.client2791147.R;

public final class MapGeneralListener
  implements MKGeneralListener
{
  @Override
  public final void onGetNetworkState(int state)
  {
    ApiClient.logDebug("MyGeneralListener", "onGetNetworkState error is " + state);
    // Every network-state callback shows the warning, whatever the state value.
    Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.warnstring6), Toast.LENGTH_LONG).show();
  }
  
  @Override
  public final void onGetPermissionState(int state)
  {
    ApiClient.logDebug("MyGeneralListener", "onGetPermissionState error is " + state);
    // Only state 0 shows the warning and clears the application's paused flag; other values are
    // only logged.
    if (state == 0)
    {
      Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.warnstring6), Toast.LENGTH_LONG).show();
      MyApplication.instance.paused = false;
    }
  }
}
