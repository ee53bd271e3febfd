/*
 * Stand-in for the game engine's HTTP callback interface; the game implements it and uses none of
 * it.
 */
package com.RenveRex.NeonPlatRaw;

interface c_IOnHttpRequestComplete{
}
