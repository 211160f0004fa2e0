/*
 * Subclasses LoaderActivity without changes, so the Marmalade loader behaviour runs as is.
 */
package com.solvinix.eatemallfree;

import com.ideaworks3d.marmalade.LoaderActivity;

public class Main extends LoaderActivity
{
	

}
