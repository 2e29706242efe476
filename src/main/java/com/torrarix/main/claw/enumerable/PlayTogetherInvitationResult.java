/*
 * Holds the answer to a play-together invitation, with the user id, nickname, token and pay flag.
 * LoganSquare fills and writes it through its companion mapper. needPay is read through
 * IntToYesNoConverter.
 */
package com.torrarix.main.claw.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import unnamed.IntToYesNoConverter;

@JsonObject
public class PlayTogetherInvitationResult {
    @JsonField(name = "uid")
    public long uid;
    @JsonField(name = "nickname")
    public String nickname;
    @JsonField(name = "token")
    public String token; // Machine Token
    @JsonField(name = "needPay", typeConverter = IntToYesNoConverter.class)
    public boolean needPay;

    @Override
    public String toString() {
        // The token field appears here under the label machineToken, not under its JSON name
        // token.
        return "PlayTogetherInvitationResult{" +
                "uid=" + uid +
                ", nickname='" + nickname + '\'' +
                ", machineToken='" + token + '\'' +
                ", needPay=" + needPay +
                '}';
    }
}
