package s5;

/**
 * One part of a multipart body: its headers and its body.
 */
public final class f_2 {
    public final g1.p_2 a;
    public final e5.b_2 b;

    public f_2(g1.p_2 headers, e5.b_2 body) {
        this.a = headers;
        this.b = body;
    }
}
