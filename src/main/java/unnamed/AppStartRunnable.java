/*
 * Runnable that, when run, calls MyApplication.resetExitPending with false for the application it
 * was built with.
 */
package unnamed;

import org.peldevik.client2791147.MyApplication;

public final class AppStartRunnable implements Runnable
{
  private MyApplication application;
  
  public AppStartRunnable(MyApplication application)
  {
    this.application = application;
  }
  
  @Override
  public final void run()
  {
	MyApplication.resetExitPending(application, false);
  }
}
