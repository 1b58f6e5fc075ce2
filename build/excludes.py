#!/usr/bin/env python3
"""Compiles src/main/java and stubs/ with javac, leaving out, round by round, each file that does
not compile, and prints what stays out with its first errors. With --write it puts the first-commit
files that stay out into pom.xml's exclude list, grouped by the app's area.

Usage: python3 build/excludes.py [--write] [--out DIR] [--show PATTERN] [--errors N]
Needs `mvn generate-sources` to have run once (target/aar and the class path in target/cp.txt).
"""
import argparse, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, "src/main/java")

# path pattern -> area, first match wins
GROUPS = [
    (r"com/ixvevio/", "charting library"),
    (r"com/selravo/|ui/activity/hottalk/|app/chart/|DiscussFragment|NewsHotAdapter|ChatComment|HotMessage|DanmuComment", "hot talk"),
    (r"push/|service/|DownloadUtil|CodeCountDownTimer", "background"),
    (r"app/api/", "API"),
    (r"GoldRecharge|GoldGood|RechargeNum|RechargePayType|RechargeSuccess|OrderManage|GoodOrder|RechargeOrder|BuyGold", "recharge and orders"),
    (r"Bounty|RewardQuest|Shop|GoodDetail|GoodsCategory|WriteExcharge|ExchargeInfo|Exchange|StringMapFunction|DialogMapFunction", "bounty and shop"),
    (r"NovoiceGuide|PickerNum|PickerPopup|NumPay|NumOrder|OrderDetail|PickNum|WinBall|ShareDialog|HistoryLottery|MyGridView", "dream box"),
    (r"Simulate|RoadPlate|GuessOrder|RankList|ListFragment|RankingList|RankRules|ui/activity/playstock/Guess", "simulated room and records"),
    (r"PlayShare|IndexGuess|NewGuide|ShowDesc|ui/widget/", "play and real room"),
    (r"MyFragment|MyMember|VipRight|MemberFragment|MyMedal|Medal|ui/activity/my/|MyFans|MyFollow|AccountList|AccountDetail", "My tab"),
    (r"Login|Register|ForgetP|SetPwd|SetActivity|AlterP|BindUserInfo|CommitInfo|BindEmail|UserInfo|AlterNickName|BigAvatar"
     r"|PhotoPicker|ImageCrop|AboutUs|ShareActivity|PhotoDirectory|PhotoGrid|com/zallario/", "account"),
    (r"Main|Guide|Quotation|Consulting|WebActivity|LocalDataWebView|Market|AdActivity|ViewPagerAdapter", "main screen"),
    (r"Splash", "build and start"),
    (r".", "foundation"),
]
# the areas in the order the exclude list gives them
AREAS = ["build and start", "foundation", "API", "main screen", "account", "My tab", "play and real room",
         "simulated room and records", "dream box", "bounty and shop", "recharge and orders", "hot talk",
         "charting library", "background"]


def area_of(path):
    for pattern, area in GROUPS:
        if re.search(pattern, path):
            return area


def sources():
    files = []
    for base in (SRC, os.path.join(ROOT, "stubs")):
        for d, _, names in os.walk(base):
            files += [os.path.join(d, n) for n in names if n.endswith(".java")]
    return sorted(files)


def first_commit_files():
    first = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], cwd=ROOT, capture_output=True,
                           text=True).stdout.split()[-1]
    out = subprocess.run(["git", "ls-tree", "-r", "--name-only", first], cwd=ROOT, capture_output=True,
                         text=True).stdout
    return {os.path.join(ROOT, p) for p in out.split()}


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("--write", action="store_true")
    ap.add_argument("--out", default="/tmp/excludes-" + str(os.getuid()))
    ap.add_argument("--show", default="", help="print the errors of the files that match this regex")
    ap.add_argument("--errors", type=int, default=3)
    args = ap.parse_args()
    out = args.out
    os.makedirs(out + "/classes", exist_ok=True)
    subprocess.run(["bash", os.path.join(ROOT, "build/aapt.sh"), ROOT, out, os.path.join(ROOT, "target/aar")],
                   check=True)
    rfiles = []
    for d, _, names in os.walk(out + "/generated-sources/r"):
        rfiles += [os.path.join(d, n) for n in names if n == "R.java"]
    cp = open(os.path.join(ROOT, "target/cp.txt")).read().strip() + ":" + os.path.join(ROOT, "target/aar-classes")
    files = sources()
    left_out = {}
    while True:
        todo = [f for f in files if f not in left_out]
        with open(out + "/files.txt", "w") as fh:
            fh.write("\n".join(rfiles + todo))
        res = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-source", "1.8",
                              "-target", "1.8", "-proc:none", "-d", out + "/classes", "-cp", cp, "-sourcepath", "",
                              "@" + out + "/files.txt"], capture_output=True, text=True)
        errs = {}
        for m in re.finditer(r"^(/\S+\.java):(\d+): error: (.*)$", res.stdout + res.stderr, re.M):
            errs.setdefault(m.group(1), []).append(m.group(2) + ": " + m.group(3))
        if not errs:
            break
        left_out.update(errs)
    # the tests, against what compiled; a test file that does not compile yet stays out too
    tests = []
    for d, _, names in os.walk(os.path.join(ROOT, "src/test/java")):
        tests += [os.path.join(d, n) for n in names if n.endswith(".java")]
    tcp = open(os.path.join(ROOT, "target/cp-test.txt")).read().strip() + ":" + cp + ":" + out + "/classes"
    tests_out = {}
    while tests:
        todo = [f for f in sorted(tests) if f not in tests_out]
        if not todo:
            break
        with open(out + "/tests.txt", "w") as fh:
            fh.write("\n".join(todo))
        os.makedirs(out + "/test-classes", exist_ok=True)
        res = subprocess.run(["javac", "-nowarn", "-Xmaxerrs", "100000", "-encoding", "UTF-8", "-proc:none",
                              "-d", out + "/test-classes", "-cp", tcp, "@" + out + "/tests.txt"],
                             capture_output=True, text=True)
        errs = {}
        for m in re.finditer(r"^(/\S+\.java):(\d+): error: (.*)$", res.stdout + res.stderr, re.M):
            errs.setdefault(m.group(1), []).append(m.group(2) + ": " + m.group(3))
        if not errs:
            break
        tests_out.update(errs)
    for f in sorted(tests_out):
        print("test left out: " + os.path.relpath(f, ROOT))
        for e in tests_out[f][:args.errors]:
            print("    " + e)
    first = first_commit_files()
    new_bad = sorted(f for f in left_out if f not in first)
    by_area = {}
    for f in left_out:
        if f in first:
            by_area.setdefault(area_of(os.path.relpath(f, SRC)), []).append(f)
    areas = sorted(by_area, key=AREAS.index)
    for area in areas:
        print("%s: %d files left out" % (area, len(by_area[area])))
    print("compiling: %d of %d files" % (len(files) - len(left_out), len(files)))
    if args.show:
        for f in sorted(left_out):
            if re.search(args.show, f):
                print(os.path.relpath(f, ROOT))
                for e in left_out[f][:args.errors]:
                    print("    " + e)
    if new_bad:
        print("NEW FILES THAT DO NOT COMPILE:")
        for f in new_bad:
            print("  " + os.path.relpath(f, ROOT))
            for e in left_out[f][:args.errors]:
                print("    " + e)
    if args.write:
        lines = []
        for area in areas:
            lines.append("                        <!-- %s -->" % area)
            for f in sorted(by_area[area]):
                lines.append("                        <exclude>%s</exclude>" % os.path.relpath(f, SRC))
        pom = open(os.path.join(ROOT, "pom.xml")).read()
        pom = re.sub(r"(<excludes>\n).*?(\s*</excludes>)", lambda m: m.group(1) + "\n".join(lines) + m.group(2),
                     pom, count=1, flags=re.S)
        if new_bad:
            lines.append("                        <!-- new files that do not compile yet (never committed) -->")
            lines += ["                        <exclude>%s</exclude>" % os.path.relpath(f, SRC) for f in new_bad
                      if f.startswith(SRC)]
        tlines = ["                        <testExclude>%s</testExclude>" % os.path.relpath(f, os.path.join(ROOT, "src/test/java"))
                  for f in sorted(tests_out)] or ["                        <!--TESTEXCLUDES-->"]
        pom = re.sub(r"(<testExcludes>\n).*?(\s*</testExcludes>)", lambda m: m.group(1) + "\n".join(tlines) + m.group(2),
                     pom, count=1, flags=re.S)
        open(os.path.join(ROOT, "pom.xml"), "w").write(pom)
        print("pom.xml written")
    return 1 if new_bad else 0


if __name__ == "__main__":
    sys.exit(main())
