// Stand-in for the Marmalade engine's LoaderActivity. The engine is not rebuilt: this is only the
// activity that the game's Java side runs on, kept in m_Activity once it is created.
package com.ideaworks3d.marmalade;

import android.app.Activity;
import android.os.Bundle;

public class LoaderActivity extends Activity {
	public static LoaderActivity m_Activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		m_Activity = this;
	}
}
