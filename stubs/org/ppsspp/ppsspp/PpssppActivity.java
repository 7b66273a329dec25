// Stand-in for the emulator, a host program that is not rebuilt here: a plain screen that the game screen opens
// with the game asset's Uri.
package org.ppsspp.ppsspp;

import android.app.Activity;

public class PpssppActivity extends Activity {
}
