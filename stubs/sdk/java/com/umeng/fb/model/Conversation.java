/*
 * Stand-in for the Umeng feedback SDK's Conversation (a plain stand-in written from the app's call
 * sites, not the maker's code). The conversation is kept on the device, in memory, with no server:
 * addUserReply stores the reply; getReplyList gives every reply so far; sync() hands the user replies not yet sent to onSendUserReply and
 * marks them sent, then hands the developer replies not yet delivered to onReceiveDevReply (both
 * lists may be empty). It holds no developer reply unless a test adds one with addDevReply.
 */
package com.umeng.fb.model;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

	public interface SyncListener {

		void onReceiveDevReply(List<DevReply> replies);

		void onSendUserReply(List<Reply> replies);
	}

	private final List<Reply> unsentUserReplies = new ArrayList<Reply>();

	private final List<DevReply> undeliveredDevReplies = new ArrayList<DevReply>();

	/** Every reply of the conversation in order: user replies as added, developer replies as received. */
	private final List<Reply> replyList = new ArrayList<Reply>();

	public synchronized void addUserReply(String content) {
		Reply reply = new Reply(content);
		unsentUserReplies.add(reply);
		replyList.add(reply);
	}

	/**
	 * Only a test calls this: it stands for a developer answering, received at the next sync.
	 */
	public synchronized void addDevReply(String content) {
		undeliveredDevReplies.add(new DevReply(content));
	}

	public synchronized List<Reply> getReplyList() {
		return new ArrayList<Reply>(replyList);
	}

	public void sync(SyncListener listener) {
		List<Reply> sent;
		List<DevReply> received;
		synchronized (this) {
			sent = new ArrayList<Reply>(unsentUserReplies);
			unsentUserReplies.clear();
			received = new ArrayList<DevReply>(undeliveredDevReplies);
			undeliveredDevReplies.clear();
			replyList.addAll(received);
		}
		// Both callbacks run here on the caller's thread before sync returns, while the SDK's sync
		// talks to its server and calls back later.
		listener.onSendUserReply(sent);
		listener.onReceiveDevReply(received);
	}
}
