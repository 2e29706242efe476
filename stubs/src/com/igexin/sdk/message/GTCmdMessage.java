// Stand-in for the Getui push SDK's GTCmdMessage, which no registry serves: a plain command result.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
