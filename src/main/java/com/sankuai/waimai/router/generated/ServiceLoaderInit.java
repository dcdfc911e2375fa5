/*
 * Runs the static init of thirteen ServiceInit classes in a fixed sequence.
 * ServiceInit_23baabe15982e6729dc13a9dbeb62f9e and ServiceInit_c84be8fdd18130ca649a3ceb7f0b2dd7
 * each put one IUriAnnotationInit class into ServiceLoader. The class holds no state, so its only
 * effect is those registrations, and they exist only once init has been called. Supporting another
 * module means adding both its import and its call here.
 */
package com.sankuai.waimai.router.generated;

import com.sankuai.waimai.router.generated.service.ServiceInit_236703a74576f3fc1401476078da95e;
import com.sankuai.waimai.router.generated.service.ServiceInit_23baabe15982e6729dc13a9dbeb62f9e;
import com.sankuai.waimai.router.generated.service.ServiceInit_34e4a4cf4be2f1683d0f110616dff563;
import com.sankuai.waimai.router.generated.service.ServiceInit_3d0287cd83cd622ed0210ea21fe9b301;
import com.sankuai.waimai.router.generated.service.ServiceInit_3e455b9567eef6e602aca16ebf602d0a;
import com.sankuai.waimai.router.generated.service.ServiceInit_54ba0fe1ffacc6da67f1c5192d099974;
import com.sankuai.waimai.router.generated.service.ServiceInit_55006a7b933fb36bb3119d1e09ac5a1f;
import com.sankuai.waimai.router.generated.service.ServiceInit_6c51babeb749bb91b7d7af60b2e6aa84;
import com.sankuai.waimai.router.generated.service.ServiceInit_91aa2dc2f30411deaef45207b5b637de;
import com.sankuai.waimai.router.generated.service.ServiceInit_ab6a37df7eeba422033aac774edc030a;
import com.sankuai.waimai.router.generated.service.ServiceInit_baa91b83a9638a64c872abb9c38748bc;
import com.sankuai.waimai.router.generated.service.ServiceInit_c06ff60dc1d1ac923ddf0a8f2770a315;
import com.sankuai.waimai.router.generated.service.ServiceInit_c84be8fdd18130ca649a3ceb7f0b2dd7;

/**
 * Generated file, init {@link com.sankuai.waimai.router.service.ServiceLoader}: calls every ServiceInit_*.
 * (written by hand; ServiceInit_cbec0dd6… and ServiceInit_e87b502f… name tables of modules that are
 * not in this tree and stay out, see the README)
 */
public class ServiceLoaderInit {
    /**
     * These are plain static calls with no guard, so invoking init again repeats every put; what a
     * repeated put does is decided by ServiceLoader.
     */
    public static void init() {
        // If one init throws, the exception leaves this method and the calls after it never run,
        // so the later modules stay unregistered.
        ServiceInit_236703a74576f3fc1401476078da95e.init();
        ServiceInit_23baabe15982e6729dc13a9dbeb62f9e.init();
        ServiceInit_34e4a4cf4be2f1683d0f110616dff563.init();
        ServiceInit_3d0287cd83cd622ed0210ea21fe9b301.init();
        ServiceInit_3e455b9567eef6e602aca16ebf602d0a.init();
        ServiceInit_54ba0fe1ffacc6da67f1c5192d099974.init();
        ServiceInit_55006a7b933fb36bb3119d1e09ac5a1f.init();
        ServiceInit_6c51babeb749bb91b7d7af60b2e6aa84.init();
        ServiceInit_91aa2dc2f30411deaef45207b5b637de.init();
        ServiceInit_ab6a37df7eeba422033aac774edc030a.init();
        ServiceInit_baa91b83a9638a64c872abb9c38748bc.init();
        ServiceInit_c06ff60dc1d1ac923ddf0a8f2770a315.init();
        ServiceInit_c84be8fdd18130ca649a3ceb7f0b2dd7.init();
    }
}
