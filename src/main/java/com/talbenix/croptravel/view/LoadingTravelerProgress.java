/*
 * Reports loading progress to a listener such as LoadingTravlerDialog.
 */
package com.talbenix.croptravel.view;

public interface LoadingTravelerProgress{
	void onProgress(int curPage);
}
