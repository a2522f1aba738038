package com.lantefen.library;

public final class R {
    private R() {}

    public static final class attr {
        public static final int countryNameColor = 2130968988;
        public static final int dialCodeColor = 2130969018;
        public static final int rowBackgroundColor = 2130969660;
        public static final int rowBackgroundSelectedColor = 2130969661;

        private attr() {}
    }

    public static final class color {
        public static final int countryNameColorOnDark = 2131099770;
        public static final int countryNameColorOnLight = 2131099771;
        public static final int dialCodeColorOnDark = 2131099824;
        public static final int dialCodeColorOnLight = 2131099825;
        public static final int rowBackgroundColorDark = 2131100447;
        public static final int rowBackgroundColorLight = 2131100448;
        public static final int rowBackgroundSelectedColorDark = 2131100449;
        public static final int rowBackgroundSelectedColorLight = 2131100450;
        public static final int text_hint_color = 2131100464;

        private color() {}
    }

    public static final class drawable {
        public static final int ad = 2131230847;
        public static final int ae = 2131230848;
        public static final int af = 2131230849;
        public static final int ag = 2131230850;
        public static final int ai = 2131230851;
        public static final int al = 2131230852;
        public static final int am = 2131230853;
        public static final int an = 2131230854;
        public static final int ao = 2131230855;
        public static final int aq = 2131230856;
        public static final int ar = 2131230857;
        public static final int as = 2131230858;
        public static final int at = 2131230859;
        public static final int au = 2131230860;
        public static final int aw = 2131230863;
        public static final int az = 2131230864;
        public static final int ba = 2131230865;
        public static final int background_search = 2131230893;
        public static final int bb = 2131230906;
        public static final int bd = 2131230907;
        public static final int be = 2131230908;
        public static final int bf = 2131230909;
        public static final int bg = 2131230910;
        public static final int bh = 2131230912;
        public static final int bi = 2131230913;
        public static final int bj = 2131230914;
        public static final int bl = 2131230915;
        public static final int bm = 2131230916;
        public static final int bn = 2131230917;
        public static final int bo = 2131230918;
        public static final int bottom_sheet_background = 2131230920;
        public static final int br = 2131230925;
        public static final int bs = 2131230926;
        public static final int bt = 2131230927;
        public static final int bw = 2131230939;
        public static final int by = 2131230940;
        public static final int bz = 2131230941;
        public static final int ca = 2131230942;
        public static final int cc = 2131230999;
        public static final int cd = 2131231000;
        public static final int cf = 2131231001;
        public static final int cg = 2131231002;
        public static final int ch = 2131231003;
        public static final int ci = 2131231004;
        public static final int ck = 2131231007;
        public static final int cl = 2131231008;
        public static final int cm = 2131231009;
        public static final int cn = 2131231010;
        public static final int co = 2131231011;
        public static final int cr = 2131231051;
        public static final int cu = 2131231052;
        public static final int cv = 2131231055;
        public static final int cw = 2131231056;
        public static final int cx = 2131231057;
        public static final int cy = 2131231058;
        public static final int cz = 2131231059;
        public static final int de = 2131231060;
        public static final int dj = 2131231067;
        public static final int dk = 2131231068;
        public static final int dm = 2131231069;
        public static final int doo = 2131231070;
        public static final int dz = 2131231071;
        public static final int ec = 2131231072;
        public static final int ee = 2131231073;
        public static final int eg = 2131231074;
        public static final int eh = 2131231075;
        public static final int er = 2131231076;
        public static final int es = 2131231077;
        public static final int et = 2131231078;
        public static final int fi = 2131231158;
        public static final int fj = 2131231159;
        public static final int fk = 2131231160;
        public static final int fm = 2131231161;
        public static final int fo = 2131231162;
        public static final int fr = 2131231163;
        public static final int ga = 2131231164;
        public static final int gb = 2131231165;
        public static final int gd = 2131231166;
        public static final int ge = 2131231167;
        public static final int gf = 2131231168;
        public static final int gg = 2131231169;
        public static final int gh = 2131231170;
        public static final int gi = 2131231171;
        public static final int gl = 2131231172;
        public static final int gm = 2131231173;
        public static final int gn = 2131231174;
        public static final int gp = 2131231177;
        public static final int gq = 2131231178;
        public static final int gr = 2131231179;
        public static final int gt = 2131231183;
        public static final int gu = 2131231184;
        public static final int gw = 2131231185;
        public static final int gy = 2131231186;
        public static final int hk = 2131231187;
        public static final int hn = 2131231188;
        public static final int hr = 2131231189;
        public static final int ht = 2131231190;
        public static final int hu = 2131231191;
        public static final int ic_search = 2131231544;
        public static final int ic_search_home_toolbar = 2131231546;
        public static final int ic_search_selected = 2131231547;
        public static final int id = 2131231595;
        public static final int ie = 2131231596;
        public static final int il = 2131231597;
        public static final int im = 2131231598;
        public static final int in = 2131231599;
        public static final int io = 2131231600;
        public static final int iq = 2131231601;
        public static final int ir = 2131231602;
        public static final int is = 2131231603;
        public static final int it = 2131231604;
        public static final int je = 2131231605;
        public static final int jm = 2131231606;
        public static final int jo = 2131231607;
        public static final int jp = 2131231608;
        public static final int ke = 2131231609;
        public static final int kg = 2131231610;
        public static final int kh = 2131231611;
        public static final int ki = 2131231612;
        public static final int km = 2131231613;
        public static final int kn = 2131231614;
        public static final int kp = 2131231615;
        public static final int kr = 2131231616;
        public static final int kw = 2131231617;
        public static final int ky = 2131231618;
        public static final int kz = 2131231619;
        public static final int la = 2131231620;
        public static final int lb = 2131231621;
        public static final int lc = 2131231622;
        public static final int li = 2131231625;
        public static final int lk = 2131231627;
        public static final int lr = 2131231630;
        public static final int ls = 2131231631;
        public static final int lt = 2131231632;
        public static final int lu = 2131231633;
        public static final int lv = 2131231634;
        public static final int ly = 2131231635;
        public static final int ma = 2131231647;
        public static final int mc = 2131231658;
        public static final int md = 2131231659;
        public static final int me = 2131231660;
        public static final int mf = 2131231661;
        public static final int mg = 2131231662;
        public static final int mh = 2131231663;
        public static final int mk = 2131231664;
        public static final int ml = 2131231665;
        public static final int mm = 2131231666;
        public static final int mn = 2131231667;
        public static final int mo = 2131231668;
        public static final int mp = 2131231669;
        public static final int mq = 2131231670;
        public static final int mr = 2131231671;
        public static final int ms = 2131231700;
        public static final int mt = 2131231701;
        public static final int mu = 2131231739;
        public static final int mv = 2131231740;
        public static final int mw = 2131231741;
        public static final int mx = 2131231742;
        public static final int my = 2131231743;
        public static final int mz = 2131231744;
        public static final int na = 2131231745;
        public static final int nc = 2131231747;
        public static final int ne = 2131231748;
        public static final int nf = 2131231749;
        public static final int ng = 2131231750;
        public static final int ni = 2131231751;
        public static final int nl = 2131231752;
        public static final int no = 2131231753;
        public static final int np = 2131231767;
        public static final int nr = 2131231768;
        public static final int nu = 2131231769;
        public static final int nz = 2131231770;
        public static final int om = 2131231771;
        public static final int pa = 2131231772;
        public static final int pe = 2131231773;
        public static final int pf = 2131231774;
        public static final int pg = 2131231775;
        public static final int ph = 2131231776;
        public static final int pk = 2131231777;
        public static final int pl = 2131231778;
        public static final int pm = 2131231779;
        public static final int pn = 2131231780;
        public static final int pr = 2131231781;
        public static final int ps = 2131231789;
        public static final int pt = 2131231790;
        public static final int pw = 2131231791;
        public static final int py = 2131231792;
        public static final int qa = 2131231793;
        public static final int re = 2131231835;
        public static final int rectangle_setfingerprint_bottomsheet = 2131231836;
        public static final int ro = 2131231837;
        public static final int rs = 2131231838;
        public static final int ru = 2131231839;
        public static final int rw = 2131231840;
        public static final int sa = 2131231841;
        public static final int sb = 2131231842;
        public static final int sc = 2131231843;
        public static final int sd = 2131231844;
        public static final int se = 2131231845;
        public static final int search_bg = 2131231846;
        public static final int sg = 2131231864;
        public static final int sh = 2131231865;
        public static final int si = 2131231868;
        public static final int sj = 2131231869;
        public static final int sk = 2131231870;
        public static final int sl = 2131231873;
        public static final int sm = 2131231874;
        public static final int sn = 2131231875;
        public static final int so = 2131231876;
        public static final int sr = 2131231877;
        public static final int ss = 2131231878;
        public static final int st = 2131231879;
        public static final int sv = 2131231880;
        public static final int sx = 2131231881;
        public static final int sy = 2131231882;
        public static final int sz = 2131231883;
        public static final int tc = 2131231891;
        public static final int td = 2131231892;
        public static final int tg = 2131231896;
        public static final int th = 2131231897;
        public static final int tj = 2131231900;
        public static final int tk = 2131231901;
        public static final int tl = 2131231902;
        public static final int tm = 2131231903;
        public static final int tn = 2131231904;
        public static final int to = 2131231905;
        public static final int tr = 2131231908;
        public static final int tt = 2131231909;
        public static final int tv = 2131231910;
        public static final int tw = 2131231911;
        public static final int tz = 2131231912;
        public static final int ua = 2131231913;
        public static final int ug = 2131231914;
        public static final int us = 2131231915;
        public static final int uy = 2131231916;
        public static final int uz = 2131231917;
        public static final int va = 2131231918;
        public static final int vc = 2131231919;
        public static final int ve = 2131231920;
        public static final int vg = 2131231921;
        public static final int vi = 2131231922;
        public static final int vn = 2131231924;
        public static final int vu = 2131231925;
        public static final int wf = 2131231926;
        public static final int ws = 2131231927;
        public static final int xk = 2131231928;
        public static final int ye = 2131231929;
        public static final int yt = 2131231930;
        public static final int za = 2131231931;
        public static final int zm = 2131231932;
        public static final int zw = 2131231933;

        private drawable() {}
    }

    public static final class font {
        public static final int metropolis_bold = 2131296256;
        public static final int metropolis_medium = 2131296259;
        public static final int metropolis_semibold = 2131296262;

        private font() {}
    }

    public static final class id {
        public static final int empty_layout = 2131362120;
        public static final int iv_empty = 2131362313;
        public static final int imageview_flag = 2131362263;
        public static final int recyclerview_countries = 2131362628;
        public static final int relativelayout_rowcountry = 2131362629;
        public static final int rootView = 2131362645;
        public static final int searchview_country = 2131362725;
        public static final int textview_code = 2131362848;
        public static final int textview_name = 2131362849;
        public static final int tv_no_data = 2131362977;

        private id() {}
    }

    public static final class layout {
        public static final int layout_countrypicker = 2131558591;
        public static final int row_country = 2131558702;

        private layout() {}
    }

    public static final class raw {
        public static final int countries = 2131886081;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131951647;
        public static final int search_hint_picker = 2131952076;

        private string() {}
    }

    public static final class style {
        public static final int BaseCountryTextStyle = 2132017437;
        public static final int BaseDialCodeTextStyle = 2132017438;
        public static final int BaseTextStyle = 2132017440;
        public static final int BottomSheet = 2132017442;
        public static final int CountryPickerDarkStyle = 2132017454;
        public static final int CountryPickerLightStyle = 2132017455;
        public static final int CountryTextStyle = 2132017456;
        public static final int DialCodeTextStyle = 2132017461;
        public static final int DialogStyle = 2132017462;
        public static final int MYBottomSheetStyle = 2132017534;
        public static final int MyBottomSheetDialogTheme = 2132017558;
        public static final int SearchViewStyle = 2132017664;
        public static final int TextStyle = 2132017915;

        private style() {}
    }

    public static final class styleable {
        public static final int[] CountryPickerStyleable = { 2130968988, 2130969018, 2130969660, 2130969661 };

        public static final int CountryPickerStyleable_countryNameColor = 0;
        public static final int CountryPickerStyleable_dialCodeColor = 1;
        public static final int CountryPickerStyleable_rowBackgroundColor = 2;
        public static final int CountryPickerStyleable_rowBackgroundSelectedColor = 3;

        private styleable() {}
    }
}
