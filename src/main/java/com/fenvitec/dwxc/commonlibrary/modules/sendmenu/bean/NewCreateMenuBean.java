package com.fenvitec.dwxc.commonlibrary.modules.sendmenu.bean;

import java.io.Serializable;

public class NewCreateMenuBean implements Serializable {
}
