// Stand-in for the Google Mobile Ads SDK's initialisation listener (name as the code uses it).
package j2;

public interface c_2 {
    void a(b_2 status);
}
