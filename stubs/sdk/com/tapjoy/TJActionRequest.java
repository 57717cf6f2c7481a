// Stand-in for the Tapjoy SDK action request (com.tapjoy): the stand-in never sends one.
package com.tapjoy;

public interface TJActionRequest {
}
