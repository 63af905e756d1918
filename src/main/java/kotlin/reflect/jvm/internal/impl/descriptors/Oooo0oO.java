package kotlin.reflect.jvm.internal.impl.descriptors;

/**
 * 访问者：每种描述符各有一个访问方法。
 */
public interface Oooo0oO<R, D> {
    /**
     * 访问[o00O0OoO]物体。
     */
    R o000OOo(o00O0OoO descriptor, D data);

    /**
     * 访问[oo]物体。
     */
    R oO0o0o0O(oo descriptor, D data);

    /**
     * 访问[oOO00o0o]物体。
     */
    R oOO00o0o(oOO00o0o descriptor, D data);

    /**
     * 访问[oo0o0O0]物体。
     */
    R oOOOOoOO(oo0o0O0 descriptor, D data);

    /**
     * 访问[O000O000]物体。
     */
    R oOoo000O(O000O000 descriptor, D data);

    /**
     * 访问[o0o00Ooo]物体。
     */
    R ooOoO00O(o0o00Ooo constructorDescriptor, D data);

    /**
     * 访问[oOoo000O]物体。
     */
    R oOOO00O0(oOoo000O descriptor, D data);

    /**
     * 访问[o0oooOo0]物体。
     */
    R OO0O0(o0oooOo0 descriptor, D data);

    /**
     * 访问[oOO0O0O0]物体。
     */
    R oooOooO(oOO0O0O0 descriptor, D data);

    /**
     * 访问[o0Oo0OoO]物体。
     */
    R o0O0OOOo(o0Oo0OoO descriptor, D data);

    /**
     * 访问[oOoOO000]物体。
     */
    R Oooo0oO(oOoOO000 descriptor, D data);

    /**
     * 访问[ooOO0ooO]物体。
     */
    R O00O0O0(ooOO0ooO descriptor, D data);

    /**
     * 访问[oOoOO00]物体。
     */
    R oo0OOoOo(oOoOO00 descriptor, D data);
}
