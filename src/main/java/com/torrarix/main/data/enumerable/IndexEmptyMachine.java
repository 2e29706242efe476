/*
 * Empty type that LoganSquare maps as a JSON object with no fields.
 */
package com.torrarix.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class IndexEmptyMachine {
}
