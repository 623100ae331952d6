// Stand-in for the Google Mobile Ads SDK's initialisation status (name as the code uses it).
package j2;

public class b_2 {
}
