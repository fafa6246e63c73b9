// Stands in for the options type of net.jalvovia.CallFactory.newCall (OkHttp's Dns in shape, with its
// method renamed); no library names it and the code reads none of its members.
package net.jalvovia;

public class CallOptions {
}
