/*
 * Empty LitePal model, used as the element type of InstantEventFrame's parameter list.
 */
package com.quadafen.duodianstatistics.obj;

import org.litepal.crud.DataSupport;

public class EventParam extends DataSupport{
}
