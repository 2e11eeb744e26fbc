/*
 * Stand-in for the Umeng feedback SDK's DevReply (a plain stand-in written from the app's call
 * sites, not the maker's code): a reply from the developer side of the conversation.
 */
package com.umeng.fb.model;

public class DevReply extends Reply {

	DevReply(String content) {
		super(content);
	}
}
