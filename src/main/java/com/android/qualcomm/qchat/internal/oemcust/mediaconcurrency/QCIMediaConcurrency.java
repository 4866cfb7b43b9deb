package com.android.qualcomm.qchat.internal.oemcust.mediaconcurrency;

public interface QCIMediaConcurrency {

	//API to activate QChat Stream
	public int activateQChatStream(AudioResourceType audioType);

	//API to Deactivate QChat Stream
	public int deactivateQChatStream(AudioResourceType audioType);
}
