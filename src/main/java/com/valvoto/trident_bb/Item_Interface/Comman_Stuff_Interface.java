/*
 * Receives one answer string; Glovie_Adaptor sends "y" or "n".
 */
package com.valvoto.trident_bb.Item_Interface;

public interface Comman_Stuff_Interface {
    void comman_Stuff(String answer);
}
