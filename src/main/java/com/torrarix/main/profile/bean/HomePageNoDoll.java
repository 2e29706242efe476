package com.torrarix.main.profile.bean;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * An empty type that LoganSquare maps as an object with no fields.
 */
@JsonObject
public class HomePageNoDoll {
}
