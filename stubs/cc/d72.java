// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): an argument handed with a value (as a
// type only).
package cc;

public class d72 {
}
