// Stand-in for the Vungle SDK play options (com.vungle.warren): carries no settings.
package com.vungle.warren;

public class AdConfig {
}
