/*
 * Receives crash text: the exception message followed by its stack frames, one per line.
 */
package com.weltazo.tool;

public interface CrashListener{
	void onCrash(String crashInfo);
}
