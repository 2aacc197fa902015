// Stand-in for com.fxn.pix.Options (the Pix media picker is not served here): the customize screens only declare a
// field of this type and never use it.
package com.fxn.pix;

public class Options {
}
