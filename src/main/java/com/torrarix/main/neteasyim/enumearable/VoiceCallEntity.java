/*
 * Holds the data for one voice call (the peer user, a chat id, the call id and whether the local
 * side started it) so it can be passed between components as an Android Parcel or through Java
 * serialization. CREATOR sends unparcelling to the Parcel constructor, which reads the fields in
 * the same order writeToParcel writes them.
 */
package com.torrarix.main.neteasyim.enumearable;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrarix.main.data.enumerable.User;

import java.io.Serializable;

public class VoiceCallEntity implements Parcelable, Serializable {

	private User user;
	private long chatId;
	private long voiceCallId;
	private boolean isInitiator;

	public VoiceCallEntity() {
	}

	/**
	 * chatId starts at 0 here; setChatId can fill it in later.
	 */
	public VoiceCallEntity(User user, long callId, boolean isInitiator) {
		this.user = user;
		voiceCallId = callId;
		this.isInitiator = isInitiator;
		chatId = 0L;
	}

	public VoiceCallEntity(User user, long chatId, long callId,
			boolean isInitiator) {
		this.user = user;
		this.chatId = chatId;
		voiceCallId = callId;
		this.isInitiator = isInitiator;
	}

	/**
	 * The read order must match writeToParcel exactly: user, chatId, voiceCallId, then one byte
	 * for isInitiator. Reordering either side shifts every later value.
	 */
	protected VoiceCallEntity(Parcel in) {
		user = in.readParcelable(User.class.getClassLoader());
		chatId = in.readLong();
		voiceCallId = in.readLong();
		isInitiator = in.readByte() != 0;
	}

	public User getUser() {
		return user;
	}

	public void setChatId(long chatId) {
		this.chatId = chatId;
	}

	public long getChatId() {
		return chatId;
	}

	public long getVoiceCallId() {
		return voiceCallId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(user, flags);
		dest.writeLong(chatId);
		dest.writeLong(voiceCallId);
		// Any nonzero byte reads back as true in the Parcel constructor.
		dest.writeByte((byte) (isInitiator ? 1 : 0));
	}

	public static final Creator<VoiceCallEntity> CREATOR = new Creator<VoiceCallEntity>() {
		@Override
		public VoiceCallEntity createFromParcel(Parcel in) {
			return new VoiceCallEntity(in);
		}

		@Override
		public VoiceCallEntity[] newArray(int size) {
			return new VoiceCallEntity[size];
		}
	};

	@Override
	public String toString() {
		return "VoiceCallEntity{" +
				"user=" + user +
				", chatId=" + chatId +
				", voiceCallId=" + voiceCallId +
				", isInitiator=" + isInitiator +
				'}';
	}
}
