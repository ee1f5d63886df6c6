#!/usr/bin/env python3
"""Recomputes the pom's list of first-commit files that do not compile yet.

Needs one `mvn -q -B -DskipTests compile` (or generate-sources) before, for target/aar. It makes R with aapt
from the current resources, compiles every file of src/main/java and stubs/java with javac, drops the
files of src/main/java that javac reports errors in, and repeats until the rest compiles; those files are
written between the markers in pom.xml. Errors in files written since the first commit are printed (such
a file may wait for the first-commit classes it uses); stubs/java must compile, or nothing is written.
  --dry       write nothing; also list the first-commit files that compile now
  --log FILE  write javac's messages of the first round (all files) to FILE
"""
import os, re, subprocess, sys, tempfile, glob, shutil

dry = "--dry" in sys.argv
log = sys.argv[sys.argv.index("--log") + 1] if "--log" in sys.argv else None
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(root)
tmp = tempfile.mkdtemp()
cache = "target/compile-list"
if not os.path.exists(cache + "/cp.txt"):
    os.makedirs(cache, exist_ok=True)
    subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", "-Dmdep.includeScope=provided",
                    "-Dmdep.outputFile=" + cache + "/cp.txt.tmp"], check=True)
    shutil.rmtree(cache + "/libs", ignore_errors=True)
    shutil.copytree("target/classes", cache + "/libs",
                    ignore=lambda d, names: ["youpin"] if d.endswith("com/branelix") else [])
    os.rename(cache + "/cp.txt.tmp", cache + "/cp.txt")
cp = os.path.abspath(cache + "/libs") + os.pathsep + open(cache + "/cp.txt").read().strip()

# R, as the pom's aapt call makes it
aars = sorted(glob.glob("target/aar/main/*"))
pkgs = set()
for a in aars:
    m = re.search(r'\spackage="([^"]+)"', open(a + "/AndroidManifest.xml").read())
    if m: pkgs.add(m.group(1))
pom = open("pom.xml").read()
stubpk = re.search(r"<stub.packages>([^<]*)</stub.packages>", pom).group(1)
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res"]
if os.path.isdir("stubs/res"): cmd += ["-S", "stubs/res"]
for a in aars:
    if os.path.isdir(a + "/res"): cmd += ["-S", a + "/res"]
if os.path.isdir("src/main/assets"): cmd += ["-A", "src/main/assets"]
cmd += ["-I", "/usr/share/android-framework-res/framework-res.apk", "-J", tmp + "/r",
        "--extra-packages", ":".join(sorted(pkgs)) + stubpk]
os.makedirs(tmp + "/r")
r = subprocess.run(cmd, capture_output=True, text=True)
if r.returncode:
    sys.exit("aapt failed:\n" + r.stderr[-5000:])

first_rev = subprocess.run(["git", "rev-list", "--max-parents=0", "HEAD"], capture_output=True, text=True).stdout.split()[0]
first = set(subprocess.run(["git", "ls-tree", "-r", "--name-only", first_rev], capture_output=True, text=True).stdout.split())
srcs = sorted(glob.glob("src/main/java/**/*.java", recursive=True) + glob.glob("stubs/java/**/*.java", recursive=True))
gen = glob.glob(tmp + "/r/**/*.java", recursive=True)
out, own_bad, errs = set(), set(), ""
while True:
    todo = [s for s in srcs if s not in out]
    with open(tmp + "/args", "w") as f:
        f.write("\n".join(todo + gen))
    shutil.rmtree(tmp + "/out", ignore_errors=True)
    r = subprocess.run(["javac", "--release", "8", "-proc:none", "-encoding", "UTF-8", "-nowarn", "-Xmaxerrs", "100000",
                        "-implicit:none", "-sourcepath", "", "-cp", cp, "-d", tmp + "/out", "@" + tmp + "/args"],
                       capture_output=True, text=True)
    if log:
        open(log, "w").write(r.stderr)
        log = None
    bad = set(re.findall(r"^(\S+\.java):\d+: error", r.stderr, re.M))
    if r.returncode == 0 and not bad:
        break
    if not bad:
        sys.exit(r.stderr[-3000:])
    own = sorted(b for b in bad if b not in first)
    if own:
        errs += "\n".join(l for l in r.stderr.splitlines() if any(l.startswith(o) for o in own)) + "\n"
        own_bad |= set(own)
    out |= bad
shutil.rmtree(tmp, ignore_errors=True)
excl = sorted(s[len("src/main/java/"):] for s in out if s.startswith("src/main/java/"))
n = len([s for s in first if s.endswith(".java")])
if own_bad:
    print(errs[:20000])
    print("files written since the first commit that do not compile: " + " ".join(sorted(own_bad)))
nfirst = len([e for e in excl if "src/main/java/" + e in first])
print("first-commit java files: %d, compiling: %d, not yet: %d" % (n, n - nfirst, nfirst))
if dry:
    old = set(re.findall(r"<exclude>([^<]*)</exclude>", pom))
    print("newly compiling: " + " ".join(sorted(old - set(excl))))
    sys.exit(1 if own_bad else 0)
if any(b.startswith("stubs/") for b in own_bad):
    sys.exit("stubs/java must compile: nothing written")
a, b = "<!-- BEGIN not yet compiling -->", "<!-- END not yet compiling -->"
body = "".join("\n            <exclude>%s</exclude>" % e for e in excl)
pom = pom[:pom.index(a) + len(a)] + body + "\n            " + pom[pom.index(b):]
open("pom.xml", "w").write(pom)
