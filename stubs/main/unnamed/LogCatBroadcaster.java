// Stand-in for the AIDE IDE's log hook (a part of the host program that built this app, not of this project).
// The real one sends the app's log to the IDE; here it does nothing.
package unnamed;

import android.content.Context;

public class LogCatBroadcaster
{
	public static void start(Context context)
	{
	}
}
