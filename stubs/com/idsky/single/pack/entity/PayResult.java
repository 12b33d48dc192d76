/* Stand-in for the pay and sign-in SDK's payment result: 0 is paid, any other code is not. */
package com.idsky.single.pack.entity;

public class PayResult {
    public int code;
}
